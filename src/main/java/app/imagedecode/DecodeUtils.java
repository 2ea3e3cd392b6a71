package app.imagedecode;

import app.errors.NoWhenBranchMatchedException;
import app.io.Bytes;
import app.math.MathExt;
import app.scale.ScaleMode;

import coil.size.OriginalSize;
import coil.size.PixelSize;
import coil.size.Size;

public final class DecodeUtils {
    // Magic byte markers of image container formats
    private static final Bytes gif87aHeader;
    private static final Bytes gif89aHeader;
    public static final DecodeUtils INSTANCE;
    private static final Bytes riffHeader;
    private static final Bytes webpHeader;
    private static final Bytes vp8xHeader;
    private static final Bytes ftypHeader;
    private static final Bytes msf1Header;
    private static final Bytes hevcHeader;
    private static final Bytes hevxHeader;

    private DecodeUtils() {
    }

    /**
     * Integer division and highestOneBit keep each factor a power of two. For example, 1000 / 300
     * = 3, which becomes 2. A zero destination size throws ArithmeticException.
     */
    public static final int calculateInSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScaleMode scale) {
        int widthSample = kotlin.ranges.m_2.c(Integer.highestOneBit(srcWidth / dstWidth), 1);
        int heightSample = kotlin.ranges.m_2.c(Integer.highestOneBit(srcHeight / dstHeight), 1);
        // FILL takes the smaller factor so the decoded image still covers both target sides. FIT
        // takes the larger factor so both sides fit.
        switch (scale) {
            case FILL:
                return Math.min(widthSample, heightSample);
            case FIT:
                return Math.max(widthSample, heightSample);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * OriginalSize keeps the source dimensions. PixelSize scales both sides by one shared ratio so
     * the aspect is preserved.
     */
    public static final PixelSize computeTargetSize(int srcWidth, int srcHeight, Size size, ScaleMode scale) {
        PixelSize result;
        if (size instanceof OriginalSize) {
            result = new PixelSize(srcWidth, srcHeight);
        } else if (size instanceof PixelSize) {
            PixelSize pixelSize = (PixelSize) size;
            double ratio = computeScaleRatio(srcWidth, srcHeight, pixelSize.f(), pixelSize.d(), scale);
            double widthValue = srcWidth;
            Double.isNaN(widthValue);
            // For example, a 1000x500 source with a 300x300 target gives ratio 0.3 and 300x150
            // under FIT. It gives ratio 0.6 and 600x300 under FILL.
            int targetWidth = MathExt.roundToInt(widthValue * ratio);
            double heightValue = srcHeight;
            Double.isNaN(heightValue);
            int targetHeight = MathExt.roundToInt(ratio * heightValue);
            result = new PixelSize(targetWidth, targetHeight);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return result;
    }

    /**
     * Unlike the sample size, this is not rounded to a power of two. A zero source side divides to
     * infinity, or to NaN if the destination side is also zero.
     */
    public static final double computeScale(double srcWidth, double srcHeight, double dstWidth, double dstHeight, ScaleMode scale) {
        double widthScale = dstWidth / srcWidth;
        double heightScale = dstHeight / srcHeight;
        switch (scale) {
            case FILL:
                return Math.max(widthScale, heightScale);
            case FIT:
                return Math.min(widthScale, heightScale);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * The ints are widened to double first, so 300 / 1000 gives 0.3 rather than 0.
     */
    public static final double computeScaleRatio(int srcWidth, int srcHeight, int dstWidth, int dstHeight, ScaleMode scale) {
        double dstWidthValue = dstWidth;
        double srcWidthValue = srcWidth;
        Double.isNaN(dstWidthValue);
        Double.isNaN(srcWidthValue);
        double widthRatio = dstWidthValue / srcWidthValue;
        double dstHeightValue = dstHeight;
        double srcHeightValue = srcHeight;
        Double.isNaN(dstHeightValue);
        Double.isNaN(srcHeightValue);
        double heightRatio = dstHeightValue / srcHeightValue;
        switch (scale) {
            case FILL:
                return Math.max(widthRatio, heightRatio);
            case FIT:
                return Math.min(widthRatio, heightRatio);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    static {
        DecodeUtils decodeUtils = new DecodeUtils();
        INSTANCE = decodeUtils;
        Bytes.Companion companion = Bytes.Companion;
        gif87aHeader = companion.of("GIF87a");
        gif89aHeader = companion.of("GIF89a");
        riffHeader = companion.of("RIFF");
        webpHeader = companion.of("WEBP");
        vp8xHeader = companion.of("VP8X");
        ftypHeader = companion.of("ftyp");
        msf1Header = companion.of("msf1");
        hevcHeader = companion.of("hevc");
        hevxHeader = companion.of("hevx");
    }
}
