package com.obvadex.ad.splash;

public class LogUtils extends com.obvadex.mediation.request.AdTask {
}
