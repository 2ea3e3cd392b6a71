/*
 * Size arithmetic for image decoding. calculateInSampleSize picks a power-of-two subsampling
 * factor, and computeScaleRatio or computeScale picks a scale factor so the source fits inside or
 * fills the target. computeTargetSize applies that ratio to the source dimensions to give output
 * pixels, or returns them unchanged for OriginalSize. Format marker strings are encoded once when
 * the class loads.
 */
package app.imagedecode;

import kotlin.NoWhenBranchMatchedException;
import okio.ByteString;
import kotlin.math.MathKt;
import coil.size.Scale;

import coil.size.OriginalSize;
import coil.size.PixelSize;
import coil.size.Size;

public final class DecodeUtils {
    // Magic byte markers of image container formats
    private static final ByteString gif87aHeader;
    private static final ByteString gif89aHeader;
    public static final DecodeUtils INSTANCE;
    private static final ByteString riffHeader;
    private static final ByteString webpHeader;
    private static final ByteString vp8xHeader;
    private static final ByteString ftypHeader;
    private static final ByteString msf1Header;
    private static final ByteString hevcHeader;
    private static final ByteString hevxHeader;

    private DecodeUtils() {
    }

    public static final int calculateInSampleSize(int srcWidth, int srcHeight, int dstWidth, int dstHeight, Scale scale) {
        // Integer division truncates, highestOneBit rounds down to a power of two, and the floor
        // of 1 covers sources smaller than the target. For example, 1000/300 is 3, which becomes
        // 2. A zero target dimension throws ArithmeticException.
        int widthSample = kotlin.ranges.RangesKt.coerceAtLeast(Integer.highestOneBit(srcWidth / dstWidth), 1);
        int heightSample = kotlin.ranges.RangesKt.coerceAtLeast(Integer.highestOneBit(srcHeight / dstHeight), 1);
        switch (scale) {
            // FILL takes the smaller factor so the image is shrunk less, and FIT takes the larger.
            // With factors 2 and 4, FILL gives 2 and FIT gives 4.
            case FILL:
                return Math.min(widthSample, heightSample);
            case FIT:
                return Math.max(widthSample, heightSample);
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final PixelSize computeTargetSize(int srcWidth, int srcHeight, Size size, Scale scale) {
        PixelSize result;
        // OriginalSize keeps the source dimensions as they are.
        if (size instanceof OriginalSize) {
            result = new PixelSize(srcWidth, srcHeight);
        } else if (size instanceof PixelSize) {
            PixelSize pixelSize = (PixelSize) size;
            double ratio = computeScaleRatio(srcWidth, srcHeight, pixelSize.getWidth(), pixelSize.getHeight(), scale);
            double widthValue = srcWidth;
            Double.isNaN(widthValue);
            // Both sides use the same ratio so the aspect ratio is kept. Take a 1000x500 source
            // and a 200x200 target: FIT uses min(0.2, 0.4) and gives 200x100, while FILL uses 0.4
            // and gives 400x200.
            int targetWidth = MathKt.roundToInt(widthValue * ratio);
            double heightValue = srcHeight;
            Double.isNaN(heightValue);
            int targetHeight = MathKt.roundToInt(ratio * heightValue);
            result = new PixelSize(targetWidth, targetHeight);
        } else {
            throw new NoWhenBranchMatchedException();
        }
        return result;
    }

    /**
     * Same rule as computeScaleRatio, but it takes doubles directly.
     */
    public static final double computeScale(double srcWidth, double srcHeight, double dstWidth, double dstHeight, Scale scale) {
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
     * The ints are widened to double so the division is not truncated. A zero source dimension
     * yields infinity or NaN instead of an exception.
     */
    public static final double computeScaleRatio(int srcWidth, int srcHeight, int dstWidth, int dstHeight, Scale scale) {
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
        // The singleton and all header markers are created once, in class-load order.
        DecodeUtils decodeUtils = new DecodeUtils();
        INSTANCE = decodeUtils;
        ByteString.Companion companion = ByteString.Companion;
        gif87aHeader = companion.encodeUtf8("GIF87a");
        gif89aHeader = companion.encodeUtf8("GIF89a");
        riffHeader = companion.encodeUtf8("RIFF");
        webpHeader = companion.encodeUtf8("WEBP");
        vp8xHeader = companion.encodeUtf8("VP8X");
        ftypHeader = companion.encodeUtf8("ftyp");
        msf1Header = companion.encodeUtf8("msf1");
        hevcHeader = companion.encodeUtf8("hevc");
        hevxHeader = companion.encodeUtf8("hevx");
    }
}
