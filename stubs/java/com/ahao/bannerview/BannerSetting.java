package com.ahao.bannerview;

/**
 * Stand-in for the unserved com.ahao.bannerview: how a BannerView slides. slideTimeGap is the pause
 * between automatic slides and autoSlideSpeed the duration of one slide, both in ms; loop makes the
 * automatic slide go back to the first page after the last.
 */
public class BannerSetting {

    private boolean loop = true;
    private boolean canAutoSlide = true;
    private boolean canSlideByTouch = true;
    private long slideTimeGap = 3000;
    private int autoSlideSpeed = 500;

    public boolean isLoop() {
        return loop;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public boolean isCanAutoSlide() {
        return canAutoSlide;
    }

    public void setCanAutoSlide(boolean canAutoSlide) {
        this.canAutoSlide = canAutoSlide;
    }

    public boolean isCanSlideByTouch() {
        return canSlideByTouch;
    }

    public void setCanSlideByTouch(boolean canSlideByTouch) {
        this.canSlideByTouch = canSlideByTouch;
    }

    public long getSlideTimeGap() {
        return slideTimeGap;
    }

    public void setSlideTimeGap(long slideTimeGap) {
        this.slideTimeGap = slideTimeGap;
    }

    public int getAutoSlideSpeed() {
        return autoSlideSpeed;
    }

    public void setAutoSlideSpeed(int autoSlideSpeed) {
        this.autoSlideSpeed = autoSlideSpeed;
    }
}
