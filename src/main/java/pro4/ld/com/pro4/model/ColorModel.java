/*
 * Plain holder for one picked colour's alpha, red, green and blue; every component stays 0 until
 * it is set.
 */
package pro4.ld.com.pro4.model;

/**
 * 颜色选择器选中的颜色，各分量 0-255
 */
public class ColorModel {
    /**
     * Alpha; screens that build "#RRGGBB" strings ignore it.
     */
    private int a;
    private int r;
    private int g;
    private int b;

    public int getA() {
        return a;
    }

    public void setA(int a) {
        this.a = a;
    }

    public int getR() {
        return r;
    }

    public void setR(int r) {
        this.r = r;
    }

    public int getG() {
        return g;
    }

    public void setG(int g) {
        this.g = g;
    }

    public int getB() {
        return b;
    }

    public void setB(int b) {
        this.b = b;
    }
}
