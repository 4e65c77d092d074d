package unnamed;

import androidx.annotation.RecentlyNonNull;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Utility methods for streams.
 */
@Deprecated
public final class StreamUtils
{

	@Deprecated
	public static long copy(@RecentlyNonNull final InputStream in, @RecentlyNonNull final OutputStream out)
			throws IOException
	{
		// Uses a 1024-byte buffer and leaves both streams open, so the caller still owns and must
		// close them.
		return copy(in, out, false, 1024);
	}

	@Deprecated
	public static long copy(@RecentlyNonNull final InputStream in, @RecentlyNonNull final OutputStream out,
					 final boolean closeStreams, final int bufferSize)
			throws IOException
	{
		// bufferSize must be positive: a negative size throws here, and a zero-length buffer lets
		// read return 0 forever, so the loop never ends.
		final byte[] buffer = new byte[bufferSize];
		long count = 0;
		try
		{
			int bytesRead;
			while ((bytesRead = in.read(buffer, 0, buffer.length)) != -1)
			{
				count += bytesRead;
				out.write(buffer, 0, bytesRead);
			}
		}
		finally
		{
			// Closing in finally releases both streams even when a read or write throws; close
			// errors are swallowed, so the copy's own exception is what propagates.
			if (closeStreams)
			{
				closeQuietly(in);
				closeQuietly(out);
			}
		}
		return count;
	}

	/**
	 * Closes a closeable without throwing exceptions.
	 *
	 * @param c the closeable to close
	 */
	public static void closeQuietly(final Closeable c)
	{
		try
		{
			if (c != null)
			{
				c.close();
			}
		}
		catch (IOException e)
		{
			// Doesn't matter, swallow...
		}
	}

	/**
	 * Reads a stream into a byte array.
	 *
	 * @param input       Input stream containing the bytes to read
	 * @param closeStream whether to close the input stream after reading input
	 * @return the byte array
	 */
	@Deprecated
	@RecentlyNonNull
	public static byte[] readBytes(@RecentlyNonNull final InputStream input, final boolean closeStream)
			throws IOException
	{
		final ByteArrayOutputStream output = new ByteArrayOutputStream();
		// Only the input is closed by closeStream; closing a ByteArrayOutputStream has no effect,
		// so toByteArray still works afterwards.
		copy(input, output, closeStream, 1024);
		return output.toByteArray();
	}
}
