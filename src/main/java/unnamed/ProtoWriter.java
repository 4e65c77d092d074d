/*
 * Writes protobuf-style fields to a ProtoOutput, with one method per scalar type plus repeated,
 * group and nested-message variants. Constructing a writer stores it in the output's wrapper
 * field, so forOutput hands back that same writer, and FieldSchema.writeTo, given output.wrapper,
 * writes nested fields through it recursively. Repeated fields go out either packed, as one tag
 * with wire type 2, a byte count and untagged values, or unpacked, as one tagged value per
 * element.
 */
package unnamed;

import java.util.List;

public final class ProtoWriter
{
   /**
    * Destination of every write; once the constructor has run, its wrapper field points back at
    * this writer.
    */
   public final ProtoOutput output;

   /**
    * Reuses the writer already linked to this output, if any; otherwise the new writer's
    * constructor links itself.
    */
   public static ProtoWriter forOutput(ProtoOutput writer)
   {
      if (writer.wrapper != null)
         return writer.wrapper; // Wrapped
      return new ProtoWriter(writer);
   }

   public ProtoWriter(ProtoOutput writer)
   {
      ProtoChecks.checkNotNull(writer, "output");
      this.output = writer;
      // Back-link read by forOutput and passed to schemas, so nested writes reach this same
      // writer.
      this.output.wrapper = this;
   }

   public final void writeStartGroup(int fieldNumber)
   {
      output.writeTag(fieldNumber, 3);
   }

   /**
    * Group form: a start tag with wire type 3, the message's fields written by the schema through
    * the linked writer, then an end tag with wire type 4 and the same field number. No length is
    * written, so no size is computed.
    */
   public final void writeGroup(int fieldNumber, Object value, FieldSchema schema)
   {
      MessageSchema msg = (MessageSchema)value;
      output.writeTag(fieldNumber, 3);
      schema.writeTo(msg, output.wrapper);
      output.writeTag(fieldNumber, 4);
   }

   /**
    * Length-delimited form, which needs the byte size before the body. Output is cast to
    * ArrayProtoOutput, so any other output type throws ClassCastException. The tag is the field
    * number shifted left three bits with wire type 2; field 5 gives 40 | 2 = 42.
    */
   public final void writeMessage(int fieldNumber, Object value, FieldSchema schema)
   {
      MessageSchema msg = (MessageSchema)value;
      ArrayProtoOutput out = (ArrayProtoOutput)output;
      // Length-delimited tag, then the cached (or freshly computed) size, then the message itself.
      out.writeUInt32NoTag(fieldNumber << 3 | 2);
      SizedMessage sized = (SizedMessage)msg;
      int size = sized.getCachedSize();
      // A value of -1 means the size was never computed; after one schema pass the size is stored
      // on the message, so a later write of the same message skips that pass.
      if (size == -1)
      {
         size = schema.getSerializedSize(sized);
         sized.setCachedSize(size);
      }
      out.writeUInt32NoTag(size);
      // The schema gets the writer linked to this output, so the nested fields follow the size on
      // the same output.
      schema.writeTo(msg, out.wrapper);
   }

   public final void writeEndGroup(int fieldNumber)
   {
      output.writeTag(fieldNumber, 4);
   }

   public final void writeDouble(int fieldNumber, double value)
   {
      // Raw bits keep any NaN payload as it is instead of folding it to the canonical NaN.
      output.writeFixed64(fieldNumber, Double.doubleToRawLongBits(value));
   }

   public final void writeFloat(int fieldNumber, float value)
   {
      output.writeFixed32(fieldNumber, Float.floatToRawIntBits(value));
   }

   public final void writeUInt32(int fieldNumber, int value)
   {
      output.writeInt32(fieldNumber, value);
   }

   public final void writeInt32(int fieldNumber, int value)
   {
      output.writeInt32(fieldNumber, value);
   }

   public final void writeFixed32(int fieldNumber, int value)
   {
      output.writeFixed32(fieldNumber, value);
   }

   public final void writeUInt64(int fieldNumber, long value)
   {
      output.writeFixed64(fieldNumber, value);
   }

   public final void writeInt64(int fieldNumber, long value)
   {
      output.writeFixed64(fieldNumber, value);
   }

   public final void writeFixed64(int fieldNumber, long value)
   {
      output.writeUInt64(fieldNumber, value);
   }

   public final void writeBool(int fieldNumber, boolean value)
   {
      output.writeBool(fieldNumber, value);
   }

   public final void writeString(int fieldNumber, String value)
   {
      output.writeString(fieldNumber, value);
   }

   public final void writeBytes(int fieldNumber, BytesValue value)
   {
      output.writeBytes(fieldNumber, value);
   }

   public final void writeSFixed32(int fieldNumber, int value)
   {
      output.writeInt32(fieldNumber, value);
   }

   public final void writeSFixed64(int fieldNumber, long value)
   {
      output.writeUInt64(fieldNumber, value);
   }

   public final void writeSInt32(int fieldNumber, int value)
   {
      // ZigZag step: value >> 31 is 0 for non-negative and -1 for negative values, and value +
      // value doubles the value, so 0 becomes 0, -1 becomes 1, 1 becomes 2 and -2 becomes 3, which
      // keeps small magnitudes of either sign short. Operator precedence groups it as (value >>
      // 31) ^ (value + value).
      output.writeUInt32(fieldNumber, value >> 31 ^ value + value);
   }

   public final void writeSInt64Raw(int fieldNumber, long value)
   {
      // The same ZigZag step with a 63-bit shift for 64-bit values; -3 becomes 5.
      output.writeUInt64(fieldNumber, value >> 63 ^ value + value);
   }

   /**
    * Writes the value as given, without the ZigZag step that writeSInt32 applies.
    */
   public final void writeSInt32Raw(int fieldNumber, int value)
   {
      output.writeUInt32(fieldNumber, value);
   }

   /**
    * The packed form measures all values in a first pass, because the byte count must come before
    * them. An empty list still writes the tag and a zero length when packed, and writes nothing
    * when unpacked.
    */
   public final void writeInt32s(int fieldNumber, List<Integer> value, boolean packed)
   {
      int i = 0;
      if (packed)
      {
         output.writeTag(fieldNumber, 2);
         int dataSize = 0;
         for (i = 0; i < value.size(); ++i)
            dataSize += ProtoOutput.computeInt32SizeNoTag(value.get(i).intValue());
         output.writeUInt32NoTag(dataSize);
         for (i = 0; i < value.size(); ++i)
            output.writeInt32NoTag(value.get(i).intValue());
      }
      else
      {
         for (; i < value.size(); ++i)
            output.writeInt32(fieldNumber, value.get(i).intValue());
      }
   }

   /**
    * Encodes exactly as writeInt32s does, in both the packed and unpacked forms.
    */
   public final void writeVarInt32s(int fieldNumber, List<Integer> value, boolean packed)
   {
      int i = 0;
      if (packed)
      {
         output.writeTag(fieldNumber, 2);
         int dataSize = 0;
         for (i = 0; i < value.size(); ++i)
            dataSize += ProtoOutput.computeInt32SizeNoTag(value.get(i).intValue());
         output.writeUInt32NoTag(dataSize);
         for (i = 0; i < value.size(); ++i)
            output.writeInt32NoTag(value.get(i).intValue());
      }
      else
      {
         for (; i < value.size(); ++i)
            output.writeInt32(fieldNumber, value.get(i).intValue());
      }
   }

   /**
    * Values are sized and written with the UInt64 methods, and the packed total is summed in an
    * int.
    */
   public final void writeInt64s(int fieldNumber, List<Long> value, boolean packed)
   {
      int i = 0;
      if (packed)
      {
         output.writeTag(fieldNumber, 2);
         int dataSize = 0;
         for (i = 0; i < value.size(); ++i)
            dataSize += ProtoOutput.computeUInt64SizeNoTag(value.get(i).longValue());
         output.writeUInt32NoTag(dataSize);
         for (i = 0; i < value.size(); ++i)
            output.writeUInt64NoTag(value.get(i).longValue());
      }
      else
      {
         for (; i < value.size(); ++i)
            output.writeUInt64(fieldNumber, value.get(i).longValue());
      }
   }

   /**
    * Encodes exactly as writeInt64s does.
    */
   public final void writeVarInt64s(int fieldNumber, List<Long> value, boolean packed)
   {
      int i = 0;
      if (packed)
      {
         output.writeTag(fieldNumber, 2);
         int dataSize = 0;
         for (i = 0; i < value.size(); ++i)
            dataSize += ProtoOutput.computeUInt64SizeNoTag(value.get(i).longValue());
         output.writeUInt32NoTag(dataSize);
         for (i = 0; i < value.size(); ++i)
            output.writeUInt64NoTag(value.get(i).longValue());
      }
      else
      {
         for (; i < value.size(); ++i)
            output.writeUInt64(fieldNumber, value.get(i).longValue());
      }
   }

   /**
    * Each element is ZigZag-encoded in both passes; the size pass must measure the same encoded
    * value the write pass emits, or the length prefix would not match the bytes. For [-1, 1] the
    * encoded values are 1 and 2.
    */
   public final void writeSInt32s(int fieldNumber, List<Integer> value, boolean packed)
   {
      int i = 0;
      if (packed)
      {
         output.writeTag(fieldNumber, 2);
         int dataSize = 0;
         int j;
         for (j = 0; j < value.size(); ++j)
         {
            int v = value.get(j).intValue();
            dataSize += ProtoOutput.computeUInt32SizeNoTag(v >> 31 ^ v + v);
         }
         output.writeUInt32NoTag(dataSize);
         for (j = 0; j < value.size(); ++j)
         {
            int v = value.get(j).intValue();
            output.writeUInt32NoTag(v >> 31 ^ v + v);
         }
      }
      else
      {
         for (; i < value.size(); ++i)
         {
            int v = value.get(i).intValue();
            output.writeUInt32(fieldNumber, v >> 31 ^ v + v);
         }
      }
   }

   /**
    * 64-bit counterpart of writeSInt32s, using a 63-bit shift for the ZigZag step.
    */
   public final void writeSInt64s(int fieldNumber, List<Long> value, boolean packed)
   {
      int i = 0;
      if (packed)
      {
         output.writeTag(fieldNumber, 2);
         int dataSize = 0;
         int j;
         for (j = 0; j < value.size(); ++j)
         {
            long v = value.get(j).longValue();
            dataSize += ProtoOutput.computeUInt64SizeNoTag(v >> 63 ^ v + v);
         }
         output.writeUInt32NoTag(dataSize);
         for (j = 0; j < value.size(); ++j)
         {
            long v = value.get(j).longValue();
            output.writeUInt64NoTag(v >> 63 ^ v + v);
         }
      }
      else
      {
         for (; i < value.size(); ++i)
         {
            long v = value.get(i).longValue();
            output.writeUInt64(fieldNumber, v >> 63 ^ v + v);
         }
      }
   }

   /**
    * Like writeSInt32s but without the ZigZag step; values are sized and written as given.
    */
   public final void writeSInt32sRaw(int fieldNumber, List<Integer> value, boolean packed)
   {
      int i = 0;
      if (packed)
      {
         output.writeTag(fieldNumber, 2);
         int dataSize = 0;
         for (i = 0; i < value.size(); ++i)
            dataSize += ProtoOutput.computeUInt32SizeNoTag(value.get(i).intValue());
         output.writeUInt32NoTag(dataSize);
         for (i = 0; i < value.size(); ++i)
            output.writeUInt32NoTag(value.get(i).intValue());
      }
      else
      {
         for (; i < value.size(); ++i)
            output.writeUInt32(fieldNumber, value.get(i).intValue());
      }
   }

   /**
    * Every value takes 4 bytes, so the packed length is 4 times the element count; 3 values give
    * 12.
    */
   public final void writeFixed32s(int fieldNumber, List<Integer> value, boolean packed)
   {
      int i = 0;
      if (packed)
      {
         output.writeTag(fieldNumber, 2);
         int dataSize = 0;
         for (i = 0; i < value.size(); ++i)
            dataSize += 4; // I32 
         output.writeUInt32NoTag(dataSize);
         for (i = 0; i < value.size(); ++i)
            output.writeFixed32NoTag(value.get(i).intValue());
      }
      else
      {
         for (; i < value.size(); ++i)
            output.writeFixed32(fieldNumber, value.get(i).intValue());
      }
   }

   /**
    * Every value takes 8 bytes; 3 values give a packed length of 24.
    */
   public final void writeFixed64s(int fieldNumber, List<Long> value, boolean packed)
   {
      int i = 0;
      if (packed)
      {
         output.writeTag(fieldNumber, 2);
         int dataSize = 0;
         for (i = 0; i < value.size(); ++i)
            dataSize += 8; // I64 
         output.writeUInt32NoTag(dataSize);
         for (i = 0; i < value.size(); ++i)
            output.writeFixed64NoTag(value.get(i).longValue());
      }
      else
      {
         for (; i < value.size(); ++i)
            output.writeFixed64(fieldNumber, value.get(i).longValue());
      }
   }

   /**
    * Gives the same bytes as writeFixed32s for the same list.
    */
   public final void writeSFixed32s(int fieldNumber, List<Integer> value, boolean packed)
   {
      int i = 0;
      if (packed)
      {
         output.writeTag(fieldNumber, 2);
         int dataSize = 0;
         for (i = 0; i < value.size(); ++i)
            dataSize += 4; // I32 
         output.writeUInt32NoTag(dataSize);
         for (i = 0; i < value.size(); ++i)
            output.writeFixed32NoTag(value.get(i).intValue());
      }
      else
      {
         for (; i < value.size(); ++i)
            output.writeFixed32(fieldNumber, value.get(i).intValue());
      }
   }

   /**
    * Gives the same bytes as writeFixed64s for the same list.
    */
   public final void writeSFixed64s(int fieldNumber, List<Long> value, boolean packed)
   {
      int i = 0;
      if (packed)
      {
         output.writeTag(fieldNumber, 2);
         int dataSize = 0;
         for (i = 0; i < value.size(); ++i)
            dataSize += 8; // I64 
         output.writeUInt32NoTag(dataSize);
         for (i = 0; i < value.size(); ++i)
            output.writeFixed64NoTag(value.get(i).longValue());
      }
      else
      {
         for (; i < value.size(); ++i)
            output.writeFixed64(fieldNumber, value.get(i).longValue());
      }
   }

   /**
    * Floats go out as their raw 32-bit patterns, 4 bytes each in the packed form.
    */
   public final void writeFloats(int fieldNumber, List<Float> value, boolean packed)
   {
      int i = 0;
      if (packed)
      {
         output.writeTag(fieldNumber, 2);
         int dataSize = 0;
         for (i = 0; i < value.size(); ++i)
            dataSize += 4; // I32 
         output.writeUInt32NoTag(dataSize);
         for (i = 0; i < value.size(); ++i)
            output.writeFixed32NoTag(Float.floatToRawIntBits(value.get(i).floatValue()));
      }
      else
      {
         for (; i < value.size(); ++i)
            output.writeFixed32(fieldNumber, Float.floatToRawIntBits(value.get(i).floatValue()));
      }
   }

   /**
    * Doubles go out as raw 64-bit patterns, 8 bytes each; 2 values give a packed length of 16.
    */
   public final void writeDoubles(int fieldNumber, List<Double> value, boolean packed)
   {
      int i = 0;
      if (packed)
      {
         output.writeTag(fieldNumber, 2);
         int dataSize = 0;
         for (i = 0; i < value.size(); ++i)
            dataSize += 8; // I64 
         output.writeUInt32NoTag(dataSize);
         for (i = 0; i < value.size(); ++i)
            output.writeFixed64NoTag(Double.doubleToRawLongBits(value.get(i).doubleValue()));
      }
      else
      {
         for (; i < value.size(); ++i)
            output.writeFixed64(fieldNumber, Double.doubleToRawLongBits(value.get(i).doubleValue()));
      }
   }

   /**
    * Packed bools take one byte each, 1 for true and 0 for false; [true, false] gives length 2,
    * then bytes 1 and 0.
    */
   public final void writeBools(int fieldNumber, List<Boolean> value, boolean packed)
   {
      int i = 0;
      if (packed)
      {
         output.writeTag(fieldNumber, 2);
         int dataSize = 0;
         for (i = 0; i < value.size(); ++i)
            dataSize += 1; // byte
         output.writeUInt32NoTag(dataSize);
         for (i = 0; i < value.size(); ++i)
            output.write(value.get(i).booleanValue() ? (byte)1 : (byte)0);
      }
      else
      {
         for (; i < value.size(); ++i)
            output.writeBool(fieldNumber, value.get(i).booleanValue());
      }
   }

   /**
    * A RawStringList is read with getRaw, so elements stored as BytesValue are written as bytes
    * without becoming a String; any raw element of another type throws ClassCastException. Other
    * lists are read with get and written as strings.
    */
   public final void writeStrings(int fieldNumber, List<String> value)
   {
      int i = 0;
      if (value instanceof RawStringList)
      {
         RawStringList array = (RawStringList)value;
         for (; i < value.size(); ++i)
         {
            Object raw = array.getRaw(i);
            if (raw instanceof String)
               output.writeString(fieldNumber, (String)raw);
            else
               output.writeBytes(fieldNumber, (BytesValue)raw);
         }
      }
      else
      {
         for (; i < value.size(); ++i)
            output.writeString(fieldNumber, value.get(i));
      }
   }

   /**
    * Writes one bytes field per element; this type has no packed form.
    */
   public final void writeByteStrings(int fieldNumber, List<BytesValue> value)
   {
      for (int i = 0; i < value.size(); ++i)
         output.writeBytes(fieldNumber, value.get(i));
   }
}
