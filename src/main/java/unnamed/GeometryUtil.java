package unnamed;

/**
 * Utility functions for geometry operations
 *
 */
public final class GeometryUtil {
    /**
     * Calculate distance between the two points
     */
    public static float distance(float x1, float y1, float x2, float y2) {

        // Math.hypot avoids overflow and underflow from squaring the differences; the result is
        // computed in double and then narrowed to float. The order of the two points does not
        // change the result.
        float result = (float) Math.hypot(x2 - x1, y2 - y1);

        return result;
    }

    /**
     * @param originX          The x coordinate of the (x,y) point from which the maximum distance to a corner of the
     *                         rectangle will be returned.
     * @param originY          The y coordinate of the (x,y) point from which the maximum distance to a corner of the
     *                         rectangle will be returned.
     * @param rectangleLeft    The x coordinate of the left hand edge of the rectangle
     * @param rectangleTop     The y coordinate of the top edge of the rectangle
     * @param rectangleRight   The x coordinate of the right hand edge of the rectangle
     * @param rectangleBottom  The y coordinate of the bottom edge of the rectangle
     * @return The distance between the origin point and the corner of the rectangle which is most distant from the
     * origin point.
     */
    public static float maxCornerDistance(float originX, float originY, float rectangleLeft, float rectangleTop, float rectangleRight, float rectangleBottom) {
        // Calculate the distance form the origin point to the four corners of the rectangle.
        float topLeftDist = distance(originX, originY, rectangleLeft, rectangleTop);
        float topRightDist = distance(originX, originY, rectangleRight, rectangleTop);
        float bottomRightDist = distance(originX, originY, rectangleRight, rectangleBottom);
        float bottomLeftDist = distance(originX, originY, rectangleLeft, rectangleBottom);

        // The point of a rectangle farthest from any origin is always one of its corners, so
        // checking four corners is enough. Example: origin (0,0) and rectangle 0..3 by 0..4 give
        // corner distances 0, 3, 5 and 4, so the result is 5.
        float max = max4(topLeftDist, topRightDist, bottomRightDist, bottomLeftDist);
        
        return max;
    }

    /**
     * Find linearly interpolated value between start and end
     */
    public static float lerp(float start, float end, float fraction) {

        // The fraction is not clamped, so values outside 0..1 extrapolate. This form returns start
        // exactly at 0 and end exactly at 1. Example: lerp(10, 20, 0.25) = 7.5 + 5 = 12.5.
        float f1 = (1 - fraction) * start;
        float f2 = fraction * end;
        float result = f1 + f2;

        return result;
    }

    /**
     * max function for 4 args
     */
    public static float max4(float a, float b, float c, float d) {
        float r;

        // Comparisons are strict, so on a tie a later argument is returned. The value is the same,
        // e.g. max4(2, 2, 1, 1) returns b.
        if (a > b && a > c && a > d) {

            r = a;

        } else {
            if (b > c && b > d) {
                r = b;

            } else {
                if (c > d) {
                    r = c;

                } else {
                    r = d;
                }
            }
        }

        return r;
    }
}
