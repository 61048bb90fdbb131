package com.obvadex.ads.template;

public class JdTemplateAd extends com.obvadex.mediation.request.AdTask {
}
