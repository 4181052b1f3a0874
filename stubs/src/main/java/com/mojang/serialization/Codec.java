// Replacement for DataFixerUpper's Codec.
package com.mojang.serialization;

import com.google.gson.*;
import com.mojang.serialization.codecs.*;
import java.util.*;
import java.util.function.*;

public record Codec<A>(Function<A, JsonElement> encoder, Function<JsonElement, A> decoder) {
    public static final Codec<Integer> INT = new Codec<>(JsonPrimitive::new, JsonElement::getAsInt);

    public <B> Codec<B> xmap(Function<A, B> to, Function<B, A> from) {
        return new Codec<>(from.andThen(encoder), decoder.andThen(to));
    }

    public Codec<List<A>> listOf() {
        return new Codec<>(list -> {
            JsonArray array = new JsonArray();
            list.forEach(value -> array.add(encoder.apply(value)));
            return array;
        }, json -> json.getAsJsonArray().asList().stream().map(decoder).toList());
    }

    /**
     * A missing field decodes to null here; DataFixerUpper's fieldOf reports an error.
     */
    public RecordCodecBuilder<Object, A> fieldOf(String name) {
        return optionalFieldOf(name, null);
    }

    public RecordCodecBuilder<Object, A> optionalFieldOf(String name, A orElse) {
        return new RecordCodecBuilder<>(name, this, orElse, null);
    }
}
