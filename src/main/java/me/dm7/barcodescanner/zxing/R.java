package me.dm7.barcodescanner.zxing;

public final class R {
    public static final class attr {
        public static final int shouldScaleToFill = 2130772118;
    }

    public static final class color {
        public static final int viewfinder_border = 2131558497;
        public static final int viewfinder_laser = 2131558498;
        public static final int viewfinder_mask = 2131558499;
    }

    public static final class integer {
        public static final int viewfinder_border_length = 2131361792;
        public static final int viewfinder_border_width = 2131361793;
    }

    public static final class styleable {
        public static final int[] BarcodeScannerView = new int[]{R.attr.shouldScaleToFill};
        public static final int BarcodeScannerView_shouldScaleToFill = 0;
    }
}
