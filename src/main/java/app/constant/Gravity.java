/*
 * Signed int position constants shared across axes, so BOTTOM equals LEFT and TOP equals RIGHT.
 */
package app.constant;

/**
 * 位置方向常量
 */
public @interface Gravity {
    int TOP = 1;
    int BOTTOM = -1;
    int CENTER = 0;
    int LEFT = -1;
    int RIGHT = 1;
    /**
     * Both defaults reuse existing values: DEFAULT_X matches LEFT and DEFAULT_y matches TOP.
     */
    int DEFAULT_X = -1;
    int DEFAULT_y = 1;
}
