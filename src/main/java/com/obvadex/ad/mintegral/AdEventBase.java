package com.obvadex.ad.mintegral;

import com.obvadex.mediation.request.AdTask;

/**
 * Base of the preload managers: an ad task with its event reports.
 */
public class AdEventBase extends AdTask {
}
