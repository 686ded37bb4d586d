// Stand-in for DataFixerUpper (host library): a serialized format that codecs write to and read from.
package com.mojang.serialization;

public interface DynamicOps<T> {
    T createString(String value);

    DataResult<String> getStringValue(T input);
}
