// Stand-in for DataFixerUpper (host library): a codec for the fields of a map; only named here.
package com.mojang.serialization;

public interface MapCodec<A> {
}
