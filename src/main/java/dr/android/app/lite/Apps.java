/*
 * Returns one of five bundled drawables, chosen at random from a single shared Random.
 */
package dr.android.app.lite;

import java.util.Random;

public class Apps
{
    private final static Random RANDOM = new Random();

    public static int getRandomCheeseDrawable()
    {
        switch (RANDOM.nextInt(5))
        {
            // nextInt(5) yields only 0 to 4, so default is never reached; it just lets every path
            // end in a return.
            default:
            case 0:
                return R.drawable.photo05;

            case 1:
                return R.drawable.photo01;

            case 2:
                return R.drawable.photo02;

            case 3:
                return R.drawable.photo03;

            case 4:
                return R.drawable.photo04;
        }
    }
}
