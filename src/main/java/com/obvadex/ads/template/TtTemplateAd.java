package com.obvadex.ads.template;

public class TtTemplateAd extends com.obvadex.mediation.request.AdTask {
}
