// Stand-in for Minecraft (host): a netty buffer with var-ints, byte arrays and ids.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.Identifier;

public class FriendlyByteBuf {
    private final ByteBuf source;

    public FriendlyByteBuf(ByteBuf source) {
        this.source = source;
    }

    public FriendlyByteBuf writeInt(int value) {
        this.source.writeInt(value);
        return this;
    }

    public int readInt() {
        return this.source.readInt();
    }

    public FriendlyByteBuf writeFloat(float value) {
        this.source.writeFloat(value);
        return this;
    }

    public float readFloat() {
        return this.source.readFloat();
    }

    public FriendlyByteBuf writeDouble(double value) {
        this.source.writeDouble(value);
        return this;
    }

    public double readDouble() {
        return this.source.readDouble();
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        this.source.writeBoolean(value);
        return this;
    }

    public boolean readBoolean() {
        return this.source.readBoolean();
    }

    /** A var-int byte length, then the UTF-8 bytes. */
    public FriendlyByteBuf writeUtf(String value) {
        // No length limit is checked on write or read, unlike Minecraft, which caps strings at
        // 32767 characters.
        return this.writeByteArray(value.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    public String readUtf() {
        return new String(this.readByteArray(), java.nio.charset.StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf writeBlockPos(BlockPos pos) {
        // Writes three 4-byte ints, 12 bytes in all, unlike Minecraft, which packs the position
        // into one long of 8 bytes.
        return this.writeInt(pos.getX()).writeInt(pos.getY()).writeInt(pos.getZ());
    }

    public FriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            this.source.writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        this.source.writeByte(value);
        return this;
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35)
                throw new IllegalStateException("VarInt too big");
            byte b = this.source.readByte();
            value |= (b & 0x7F) << shift;
            if ((b & 0x80) == 0)
                return value;
        }
    }

    public FriendlyByteBuf writeByteArray(byte[] bytes) {
        writeVarInt(bytes.length);
        this.source.writeBytes(bytes);
        return this;
    }

    public byte[] readByteArray() {
        int length = readVarInt();
        if (length > this.source.readableBytes())
            throw new IllegalStateException("ByteArray with size " + length + " is bigger than the buffer");
        byte[] bytes = new byte[length];
        this.source.readBytes(bytes);
        return bytes;
    }

    public FriendlyByteBuf writeIdentifier(Identifier id) {
        return writeByteArray(id.toString().getBytes(StandardCharsets.UTF_8));
    }

    public Identifier readIdentifier() {
        return Identifier.parse(new String(readByteArray(), StandardCharsets.UTF_8));
    }

    public FriendlyByteBuf writeBytes(FriendlyByteBuf other) {
        this.source.writeBytes(other.source);
        return this;
    }

    public ByteBuf readSlice(int length) {
        return this.source.readSlice(length);
    }

    public int readableBytes() {
        return this.source.readableBytes();
    }

    public int readerIndex() {
        return this.source.readerIndex();
    }

    public FriendlyByteBuf getBytes(int index, byte[] destination) {
        this.source.getBytes(index, destination);
        return this;
    }

    public boolean release() {
        return this.source.release();
    }
}
