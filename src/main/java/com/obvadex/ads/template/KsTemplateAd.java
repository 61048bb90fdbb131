package com.obvadex.ads.template;

public class KsTemplateAd extends com.obvadex.mediation.request.AdTask {
}
