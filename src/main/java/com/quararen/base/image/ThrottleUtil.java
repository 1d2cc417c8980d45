package com.quararen.base.image;

/**
 * Tells whether enough time has passed since the previous call; both methods share one timestamp.
 */
public class ThrottleUtil {

    private  static long lastTime = 0;

    public static boolean isOneSecondPassed() {

        long time = System.currentTimeMillis();
        long timeD =  time - lastTime;
        // Every call updates lastTime, even when it returns false, so rapid repeated calls keep
        // returning false.
        lastTime =  time;
        return (timeD >= 1000);
    }

    public static boolean isTimePassed(int limitTime) {

        long time = System.currentTimeMillis();
        long timeD =  time - lastTime;
        lastTime =  time;
        return (timeD >= limitTime);
    }

}
