package com.obvadex.common.contract;

/**
 * The public config: the ad popup's switch and interval.
 */
public class PublicConfigBean extends BaseCustomViewModel {
    public boolean enable;
    public int interval;

    @Override
    public String toString() {
        return "PublicConfigBean{enable=" + enable + ", interval=" + interval + '}';
    }
}
