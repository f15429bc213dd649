package app.tools;

public class ColorGradient {

    /**
     * 0 gives (15,127,231) and 1 gives (244,75,75). For 0.5: r = 0.5·229 + 15 = 129, g = 101, b =
     * 153. Values outside 0..1 can leave the 0..255 range.
     */
    public static int[] getGradientRgb(float percent) {
        int[] a = {15, 127, 231};
        int[] b = {244, 75, 75};


        int r = (int) (percent * (b[0] - a[0]) + a[0]);
        int g = (int) (percent * (b[1] - a[1]) + a[1]);
        int bd = (int) (percent * (b[2] - a[2]) + a[2]);

        int[] rgb = new int[3];
        rgb[0] = r;
        rgb[1] = g;
        rgb[2] = bd;
        return rgb;
    }
}
