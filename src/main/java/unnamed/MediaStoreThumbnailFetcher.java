/*
 * Loads images and videos from MediaStore content URIs, using a stored thumbnail when a target
 * size is set and otherwise the full content stream. loadImage first reads the orientation column
 * and the MIME type, then picks a thumbnail kind from the target size through chooseThumbnailSize.
 * Every result carries that orientation and DISK as its source.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.FileNotFoundException;

public class MediaStoreThumbnailFetcher extends ContentStreamHandler {

    public static final String[] ORIENTATION_PROJECTION = {MediaStore.Images.ImageColumns.ORIENTATION};

    public MediaStoreThumbnailFetcher(Context context) {
        super(context);
    }

    /**
     * Returns the first row's orientation column, or 0 when the cursor is null, has no rows or the
     * query throws a RuntimeException; the cursor is closed in all cases.
     */
    public static int getExifOrientation(ContentResolver resolver, Uri uri) {
        Cursor cursor = null;
        try {
            cursor = resolver.query(uri, ORIENTATION_PROJECTION, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return 0;
            }
            return cursor.getInt(0);
        } catch (RuntimeException ignored) {
            // A failed query counts as no rotation.
            return 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Each constant pairs a MediaStore thumbnail kind with the largest target it covers. FULL uses
     * -1 bounds because it is only ever chosen as the fallback and its bounds are never compared.
     */
    public enum ThumbnailSize {
        MICRO(MediaStore.Images.Thumbnails.MICRO_KIND, 96, 96),
        MINI(MediaStore.Images.Thumbnails.MINI_KIND, 512, 384),
        FULL(MediaStore.Images.Thumbnails.FULL_SCREEN_KIND, -1, -1);

        public final int typeCode;
        public final int maxWidth;
        public final int maxHeight;

        ThumbnailSize(int typeCode, int maxWidth, int maxHeight) {
            this.typeCode = typeCode;
            this.maxWidth = maxWidth;
            this.maxHeight = maxHeight;
        }
    }

    /**
     * Sizes are checked against the smallest kind first. For example, 80x90 gives MICRO, 400x300
     * gives MINI, and 600x300 gives FULL because 600 is above MINI's 512 width.
     */
    public static ThumbnailSize chooseThumbnailSize(int width, int height) {
        if (width <= ThumbnailSize.MICRO.maxWidth && height <= ThumbnailSize.MICRO.maxHeight) {
            return ThumbnailSize.MICRO;
        } else if (width <= ThumbnailSize.MINI.maxWidth && height <= ThumbnailSize.MINI.maxHeight) {
            return ThumbnailSize.MINI;
        } else {
            return ThumbnailSize.FULL;
        }
    }

    @Override
    public BitmapRequestHandler.Result loadImage(final BitmapRequest data, int orientationMemoization)
            throws FileNotFoundException {
        final ContentResolver contentResolver = context.getContentResolver();
        final int exifOrientation = getExifOrientation(contentResolver, data.uri);
        final String mimeType = contentResolver.getType(data.uri);
        // A null MIME type counts as not a video.
        final boolean isVideo = mimeType != null && mimeType.startsWith("video/");
        // Without a target size, the code skips straight to the full stream at the end.
        if (data.hasSize()) {
            final ThumbnailSize preferredThumbnailSize = chooseThumbnailSize(data.targetWidth, data.targetHeight);
            // A still image that needs the full-screen size is streamed directly, since MediaStore
            // has no larger thumbnail to offer.
            if (!isVideo && preferredThumbnailSize == ThumbnailSize.FULL) {
                return new BitmapRequestHandler.Result(null, openInputStream(data), ImageLoader.Source.DISK, exifOrientation);
            } else {
                // The numeric id is taken from the URI's last path segment and identifies the item
                // for the thumbnail lookup.
                final long originId = ContentUris.parseId(data.uri);
                // First, try to use the MediaStore's existing thumbnail
                final BitmapFactory.Options options = BitmapRequestHandler.createBitmapOptions(data);
                // The bounds-only flag is set before calculateInSampleSize receives these options
                // together with the chosen kind's limits.
                options.inJustDecodeBounds = true;
                BitmapRequestHandler.calculateInSampleSize(data.targetWidth, data.targetHeight, preferredThumbnailSize.maxWidth,
                        preferredThumbnailSize.maxHeight, options, data);

                // For videos, a FULL choice is replaced by MINI_KIND in the video thumbnail
                // lookup; images use the chosen kind as it is.
                Bitmap thumbnail = isVideo ?
                        MediaStore.Video.Thumbnails.getThumbnail(
                                contentResolver,
                                originId,
                                preferredThumbnailSize == ThumbnailSize.FULL ? MediaStore.Video
                                        .Thumbnails.MINI_KIND : preferredThumbnailSize.typeCode,
                                options
                        ) :
                        MediaStore.Images.Thumbnails.getThumbnail(
                                contentResolver,
                                originId,
                                preferredThumbnailSize.typeCode,
                                options
                        );
                // When no thumbnail exists, control falls through to the full stream below.
                if (thumbnail != null) {
                    return new BitmapRequestHandler.Result(thumbnail, null, ImageLoader.Source.DISK, exifOrientation);
                }
            }
        }
        return new BitmapRequestHandler.Result(null, openInputStream(data), ImageLoader.Source.DISK, exifOrientation);
    }

    @Override
    public boolean canHandle(BitmapRequest data) {
        final Uri uri = data.uri;
        return "content".equals(uri.getScheme()) && MediaStore.AUTHORITY.equals(uri.getAuthority());
    }
}
