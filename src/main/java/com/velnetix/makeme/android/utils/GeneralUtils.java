/*
 * Groups stateless static helpers for dates and images, sharing only the fixed SimpleDateFormat
 * patterns declared below. Date strings are parsed into millisecond timestamps in the default time
 * zone, which the week helpers turn into whole-week counts. The image helpers work on content
 * URIs: loadDecreasedSizeBitmap decodes a downsampled bitmap in two passes, rotateImageIfRequired
 * turns a bitmap upright from the EXIF tag of a URI, and getPictureBytes encodes a bitmap as JPEG.
 */
package com.velnetix.makeme.android.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

public final class GeneralUtils {

    private static final String TAG = GeneralUtils.class.getSimpleName();

    /**
     * 24 * 60 * 60 * 1000 milliseconds; the week constant is seven of these.
     */
    public static final long DAY_MILLISECONDS = 86400000;
    public static final long WEEK_MILLISECONDS = 604800000;
    public static final int WEEK_DAYS = 7;
    /**
     * Sentinel returned by getWeeksPassedFromDate when either date fails to parse.
     */
    public static final int WRONG_VALUE = -999;
    public static final int PHOTO_MAXIMAL_SIZE = 512;
    public static final int THUMB_PHOTO_SIZE = 128;


    public static final SimpleDateFormat apiDateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat teamFeedInDateFormat = new SimpleDateFormat("yyyy-MM-dd, HH:mm:ss");
    public static final SimpleDateFormat teamFeedOutDateFormat = new SimpleDateFormat("MM/dd/yyyy, h:mm a");
    public static final SimpleDateFormat notificationDateFormat = new SimpleDateFormat("h:mm a");

    private GeneralUtils() {
    }


    public static File createImageFile(Context context) {
        File storageDir = context.getApplicationContext()
                .getExternalFilesDir(Environment.DIRECTORY_PICTURES);

        // The file name is fixed, so each call returns the same path.
        return new File(storageDir.getAbsolutePath() + File.separator + "picture.jpg");
    }

    /**
     * Returns a negative count when endDate is before startDate; integer division truncates toward
     * zero, so minus 13 days gives -1.
     */
    public static int getWeeksPassedFromDate(String startDate, String endDate, SimpleDateFormat dateFormat) {
        try {
            Date date1 = dateFormat.parse(startDate);
            Date date2 = dateFormat.parse(endDate);

            GregorianCalendar startWeek = new GregorianCalendar();
            GregorianCalendar endWeek = new GregorianCalendar();


            startWeek.setTimeInMillis(date1.getTime());
            endWeek.setTimeInMillis(date2.getTime());

            // Whole days between the two times, rounded so that a daylight-saving change loses no day;
            // integer division then counts whole weeks: 13 days gives 13 / 7 = 1.
            int weeksPassed = (int) Math.round((endWeek.getTimeInMillis() - startWeek.getTimeInMillis()) / (double) DAY_MILLISECONDS) / WEEK_DAYS;


            Log.e(TAG, "Between " + startDate + " and " + endDate);

            return weeksPassed;
        } catch (ParseException e) {
            Log.e(TAG, "Error while parsing date..." + e.toString());
        }

        return WRONG_VALUE;
    }

    /**
     * Turns the week count into a 1-based week number: equal dates give 0 + 1 = 1 and a 7-day gap
     * gives 2, while a parse failure gives WRONG_VALUE + 1 = -998.
     */
    public static int getWeekInFromDate(String startDate, String endDate, SimpleDateFormat dateFormat) {
        return getWeeksPassedFromDate(startDate, endDate, dateFormat) + 1;
    }


    public static long getTimestampFromGivenFormat(String date, SimpleDateFormat format) {
        try {
            // Returns the parsed instant in epoch milliseconds, or -1 when the string does not
            // match the format.
            return format.parse(date).getTime();
        } catch (ParseException e) {
            Log.e(TAG, "Problem while parsing " + e.toString());
        }

        return -1;
    }


    public static String getDateStringFromGivenFormat(long timestamp, SimpleDateFormat format) {
        // The long is boxed to a Long, which DateFormat.format accepts as epoch milliseconds.
        return format.format(timestamp);
    }


    /*
     * Method checking if currently given timestamp is the same date (working with day precision).
     */
    public static boolean isGivenTimestampCurrentDay(final Long timestamp) {
        GregorianCalendar now = new GregorianCalendar();
        GregorianCalendar then = new GregorianCalendar();
        // Unboxing a null timestamp throws NullPointerException, and both calendars use the
        // default time zone.
        then.setTimeInMillis(timestamp);

        /* Check if the same day of the year is given. */
        if (now.get(GregorianCalendar.DAY_OF_YEAR) != then.get(GregorianCalendar.DAY_OF_YEAR)) {
            return false;
        }

        /* Check if requested timestamp is in this year. */
        return now.get(GregorianCalendar.YEAR) == then.get(GregorianCalendar.YEAR);
    }

    /**
     * Reads the EXIF tag through a separate stream on the URI; only the three pure rotations are
     * handled, and mirrored or missing orientations return the bitmap unchanged.
     */
    public static Bitmap rotateImageIfRequired(Context context, Bitmap img, Uri selectedImage) throws IOException {
        InputStream input = context.getContentResolver().openInputStream(selectedImage);
        ExifInterface ei;
        ei = new ExifInterface(input);
        input.close();

        int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                ExifInterface.ORIENTATION_NORMAL);

        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                // Returns a new rotated bitmap, so the caller then holds both it and the original.
                return rotateBitmap(img, 90);

            case ExifInterface.ORIENTATION_ROTATE_180:
                return rotateBitmap(img, 180);

            case ExifInterface.ORIENTATION_ROTATE_270:
                return rotateBitmap(img, 270);

            case ExifInterface.ORIENTATION_NORMAL:
            default:
                return img;
        }
    }


    public static Bitmap loadDecreasedSizeBitmap(Context context, Uri uri, final int targetSize) throws IOException {

        // The first pass reads only the dimensions, so no pixel memory is allocated for the
        // full-size image.
        InputStream in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(in, null, o);
        in.close();


        // A stream that is not a decodable image leaves both dimensions at -1.
        if (o.outWidth == -1 || o.outHeight == -1) {
            return null;
        }

        BitmapFactory.Options o2 = new BitmapFactory.Options();
        // For a 4000x3000 image and a target of 512, halves are 2000x1500; the factor doubles to
        // 2, then 4, and stops when 2000 / 4 = 500 falls below 512, giving a 1000x750 bitmap.
        o2.inSampleSize = calculateInSampleSize(o, targetSize, targetSize);
        in = context.getContentResolver().openInputStream(uri);
        if (in == null) {
            return null;
        }
        Bitmap b = BitmapFactory.decodeStream(in, null, o2);
        in.close();

        return b;
    }

    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // Raw height and width of image
        final int width = options.outWidth;
        final int height = options.outHeight;

        int inSampleSize = 1;

        // An image already within the target on both sides keeps a factor of 1 and decodes at full
        // size.
        if (width > reqWidth || height > reqHeight) {

            int halfWidth = width / 2;
            int halfHeight = height / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfWidth / inSampleSize) >= reqWidth
                    && (halfHeight / inSampleSize) >= reqHeight) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }


    private static Bitmap rotateBitmap(Bitmap source, int degree) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // Filtering smooths the rotated pixels, and width and height swap for 90 and 270 degrees.
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }


    public static byte[] getPictureBytes(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail, so the byte array can be large.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();
        return byteArray;
    }

    public static String getDateTimeNow() {
        Date now = Calendar.getInstance().getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
        // Produces a string shaped like yyyy-MM-ddTHH:mm:ss+hh:mm in the default time zone, using
        // new formatters on each call.
        return dateFormat.format(now) + "T" + timeFormat.format(now) + getCurrentTimezoneOffset();
    }


    private static String getCurrentTimezoneOffset() {

        TimeZone tz = TimeZone.getDefault();
        // The offset is taken at the current instant, so it includes any daylight-saving shift in
        // force now.
        int offsetFromUtc = tz.getOffset(GregorianCalendar.getInstance(tz).getTimeInMillis());

        // Math.abs is needed because Java remainders keep the dividend's sign: -12600000 gives -3
        // hours and -210 % 60 = -30 minutes, printed as 03:30 and then prefixed to -03:30.
        String offset = String.format("%02d:%02d", Math.abs(offsetFromUtc / 3600000), Math.abs((offsetFromUtc / 60000) % 60));
        offset = (offsetFromUtc >= 0 ? "+" : "-") + offset;

        return offset;
    }

    public static String getCurrentTimeString() {
        // Uses the shared h:mm a pattern, so the AM or PM marker follows the default locale.
        return notificationDateFormat.format(System.currentTimeMillis());
    }
}
