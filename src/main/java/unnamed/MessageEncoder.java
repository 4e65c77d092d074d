/*
 * Serialises a SignalMessage into a text string, either encrypting it whole with a hybrid
 * encrypter or splitting it into 255-byte chunks that are each padded to a fixed block and layered
 * through ciphers. The chunked path adds a hash of the whole message, computed with a shared
 * MessageDigest that a background thread supplies once; computeHash starts that thread on first
 * use and waits briefly for it. Oversized or empty input is replaced by a PSN_ENCODE_SIZE_FAIL
 * status message rather than failing.
 */
package unnamed;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Vector;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class MessageEncoder {
	public static final Object digestLock = new Object();
	public static final CountDownLatch digestReady = new CountDownLatch(1);
	public static final Object threadLock = new Object();
	public static MessageDigest digest;
	public static boolean digestInitStarted;

	public static SignalMessage buildRequest(SignalStatus status) {
		SignalMessageBuilder request = SignalMessage.newBuilder();
		request.setStatusCode(status.getNumber());
		return (SignalMessage) request.build();
	}

	public static String encodeMessage(SignalMessage request, String aesKey) throws UnsupportedEncodingException, GeneralSecurityException {
		byte[] bytes = request.toByteArray();
		byte[] dataToSend;

		// The config flag picks the path; with it off, a null encrypter aborts with
		// GeneralSecurityException and a null aesKey is passed as an empty byte array.
		if (!AppStores.getTertiaryStore().get(ServiceConfig.CHUNKED_ENCODING_ENABLED).booleanValue()) {
			if (HybridEncryption.encrypter == null) {
				throw new GeneralSecurityException();
			}

			byte[] key = (aesKey != null) ? aesKey.getBytes() : new byte[0];
			byte[] encrypted = HybridEncryption.encrypter.encrypt(bytes, key);

			EncodedPayloadBuilder builder = EncodedPayload.newBuilder();
			builder.addChunk(ByteData.copyFrom(encrypted));
			builder.setEncryptionMethod(EncryptionMethod.TINK_HYBRID);
			dataToSend = ((EncodedPayload) builder.build()).toByteArray();
		} else {
			Vector<byte[]> chunks = splitIntoChunks(bytes, 255);
			// An empty message yields no chunks, so a single hashed status block is sent in place
			// of chunks.
			if (chunks == null || chunks.size() == 0) {
				dataToSend = padAndEncrypt(buildRequest(SignalStatus.PSN_ENCODE_SIZE_FAIL).toByteArray(), aesKey, true);
			} else {
				EncodedPayloadBuilder builder = EncodedPayload.newBuilder();
				for (byte[] chunk : chunks) {
					builder.addChunk(ByteData.copyFrom(padAndEncrypt(chunk, aesKey, false)));
				}
				builder.setHash(ByteData.copyFrom(computeHash(bytes)));
				dataToSend = ((EncodedPayload) builder.build()).toByteArray();
			}
		}

		return TextEncoding.encode(dataToSend, true);
	}

	public static MessageDigest setDigest(MessageDigest messageDigest) {
		return digest = messageDigest;
	}

	public static Vector<byte[]> splitIntoChunks(byte[] bytes, int size) {
		int byteLength = bytes.length;
		if (byteLength <= 0) {
			return null;
		}

		// Rounds up: 600 bytes gives (600 + 254) / 255 = 3 chunks covering 0-255, 255-510 and
		// 510-600.
		int division = (byteLength + (255 - 1)) / 255;
		Vector<byte[]> vector = new Vector<>();
		int i = 0;
		while (i < division) {
			try {
				int fromIndex = i * 255;
				int toIndex = (bytes.length - fromIndex > 255) ? (fromIndex + 255) : bytes.length;
				vector.add(Arrays.copyOfRange(bytes, fromIndex, toIndex));
				i++;
			} catch (IndexOutOfBoundsException e) {
				return null;
			}
		}
		return vector;
	}

	public static void initDigestAsync() {
		synchronized (threadLock) {
			// The flag under threadLock ensures at most one init thread is ever started.
			if (!digestInitStarted) {
				digestInitStarted = true;
				new Thread(new DigestInitTask(null)).start();
			}
		}
	}

	public static byte[] computeHash(byte[] input) throws NoSuchAlgorithmException {
		// digestLock serialises use of the one shared MessageDigest, whose reset, update and
		// digest calls must not interleave.
		synchronized (digestLock) {
			initDigestAsync();
			MessageDigest messageDigest = null;
			try {
				// Waits up to two seconds for the latch; a timeout, interruption or a still-null
				// digest all end in NoSuchAlgorithmException.
				if (digestReady.await(2, TimeUnit.SECONDS) && digest != null) {
					messageDigest = digest;
				}
			} catch (InterruptedException ignored) {
			}

			if (messageDigest == null) {
				throw new NoSuchAlgorithmException("Cannot compute hash");
			}
			messageDigest.reset();
			messageDigest.update(input);
			return digest.digest();
		}
	}

	public static byte[] padAndEncrypt(byte[] data, String key, boolean addHash) throws UnsupportedEncodingException, NoSuchAlgorithmException {
		// Each block is a length byte, then data, then random padding: without hash 1 + 255 = 256
		// bytes, so 100 data bytes get 155 padding bytes; with hash the block is 240 bytes and the
		// 256-byte buffer leaves 16 bytes ahead of it for the hash.
		int inputSize = addHash ? 239 : 255;
		int resizedFirst = inputSize + 1;
		if (data.length > inputSize) {
			data = buildRequest(SignalStatus.PSN_ENCODE_SIZE_FAIL).toByteArray();
		}

		byte[] tempByteFirst;
		if (data.length < inputSize) {
			byte[] padding = new byte[inputSize - data.length];
			new SecureRandom().nextBytes(padding);
			tempByteFirst =
					ByteBuffer.allocate(resizedFirst).
							put((byte) data.length).
							put(data).
							put(padding).
							array();
		} else {
			tempByteFirst =
					ByteBuffer.allocate(resizedFirst).
							put((byte) data.length).
							put(data).
							array();
		}

		if (addHash) {
			byte[] dataHash = computeHash(tempByteFirst);
			resizedFirst = inputSize + 17;
			tempByteFirst =
					ByteBuffer.allocate(resizedFirst).
							put(dataHash).
							put(tempByteFirst).
							array();
		}

		byte[] output = new byte[256];
		LayeredCipher locker = new LayeredCipher();
		CipherLayer[] layers = locker.layers;
		int length = layers.length;
		for (int i = 0; i < 12; i++) {
			CipherLayer layer = layers[i];
			layer.process(tempByteFirst, output);
		}

		if (key != null && key.length() > 0) {
			if (key.length() > 32) {
				key = key.substring(0, 32);
			}

			byte[] tempByte = key.getBytes("UTF-8");
			KeyedCipher cipher = new KeyedCipher(tempByte);
			cipher.process(output);
		}

		return output;
	}
}
