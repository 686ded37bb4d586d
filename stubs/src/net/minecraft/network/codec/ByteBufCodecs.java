// Stand-in for Minecraft (host): the stream codecs that the mod uses.
package net.minecraft.network.codec;

import net.minecraft.network.FriendlyByteBuf;

public final class ByteBufCodecs {
    /** A var-int length, then the bytes. */
    public static final StreamCodec<FriendlyByteBuf, byte[]> BYTE_ARRAY = new StreamCodec<>() {
        @Override
        public void encode(FriendlyByteBuf buffer, byte[] value) {
            buffer.writeByteArray(value);
        }

        @Override
        public byte[] decode(FriendlyByteBuf buffer) {
            return buffer.readByteArray();
        }
    };

    private ByteBufCodecs() {
    }
}
