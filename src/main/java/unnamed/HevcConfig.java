/*
 * Parses an HEVC configuration record into the NAL length-field size and a single buffer holding
 * every parameter-set unit, each preceded by the four-byte NalUnits.START_CODE. parse walks the
 * arrays twice. The first pass only sums sizes so the buffer can be allocated once. The second
 * pass rewinds to the same position and copies the units. Reads past the end of the input that
 * raise ArrayIndexOutOfBoundsException come back as ParsingException.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class HevcConfig {
    public final int nalLengthSize;
    public final List<byte[]> parameterSets;

    public HevcConfig(List<byte[]> parameterSets, int nalLengthSize) {
        this.parameterSets = parameterSets;
        this.nalLengthSize = nalLengthSize;
    }

    public static HevcConfig parse(ParsableBytes input) throws ParsingException {
        try {
            input.skipBytes(21);
            // Only the low two bits hold the length size minus one. For example, a byte of 0xFF
            // gives 3, so nalLengthSize becomes 4.
            int lengthSizeMinusOne = input.readUnsignedByte() & 3;
            int arrayCount = input.readUnsignedByte();
            int startPosition = input.getPosition();
            int totalLength = 0;

            for(int i = 0; i < arrayCount; ++i) {
                input.skipBytes(1);
                int unitCount = input.readUnsignedShort();

                for(int j = 0; j < unitCount; ++j) {
                    int unitLength = input.readUnsignedShort();
                    // Each unit adds its length plus four for the start code. For example, units
                    // of 10 and 20 bytes give totalLength 14 + 24 = 38.
                    totalLength += unitLength + 4;
                    input.skipBytes(unitLength);
                }
            }

            // Rewinding to just after the array count lets the second pass read exactly the
            // headers and units that the first pass measured.
            input.setPosition(startPosition);
            byte[] buffer = new byte[totalLength];
            int bufferPosition = 0;

            for(int i = 0; i < arrayCount; ++i) {
                input.skipBytes(1);
                int unitCount = input.readUnsignedShort();

                for(int j = 0; j < unitCount; ++j) {
                    int unitLength = input.readUnsignedShort();
                    System.arraycopy(NalUnits.START_CODE, 0, buffer, bufferPosition, 4);
                    bufferPosition += 4;
                    System.arraycopy(input.data, input.getPosition(), buffer, bufferPosition, unitLength);
                    bufferPosition += unitLength;
                    input.skipBytes(unitLength);
                }
            }

            List<byte[]> sets;
            // With no units, parameterSets is null rather than an empty list. Callers must check
            // for null.
            if(totalLength == 0) {
                sets = null;
            } else {
                sets = Collections.singletonList(buffer);
            }

            return new HevcConfig(sets, lengthSizeMinusOne + 1);
        } catch (ArrayIndexOutOfBoundsException e) {
            throw new ParsingException("Error parsing HEVC config", e);
        }
    }
}
