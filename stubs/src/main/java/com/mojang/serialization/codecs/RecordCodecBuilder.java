// Replacement for DataFixerUpper's RecordCodecBuilder.
package com.mojang.serialization.codecs;

import com.google.gson.*;
import com.mojang.serialization.*;
import java.util.function.*;

public record RecordCodecBuilder<O, F>(String name, Codec<F> codec, F orElse, Function<O, F> getter) {
    public <P> RecordCodecBuilder<P, F> forGetter(Function<P, F> getter) {
        return new RecordCodecBuilder<>(name, codec, orElse, getter);
    }

    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    private void write(JsonObject json, O value) {
        // Every field is written, default or not; DataFixerUpper's optionalFieldOf leaves out a
        // value equal to its default.
        json.add(name, codec.encoder().apply(getter.apply(value)));
    }

    private F read(JsonElement json) {
        JsonElement field = json.getAsJsonObject().get(name);
        return field == null ? orElse : codec.decoder().apply(field);
    }

    public record Instance<O>() {
        public <A, B> Group<O, A, B> group(RecordCodecBuilder<O, A> first, RecordCodecBuilder<O, B> second) {
            return new Group<>(first, second);
        }
    }

    public record Group<O, A, B>(RecordCodecBuilder<O, A> first, RecordCodecBuilder<O, B> second) {
        public Codec<O> apply(Instance<O> instance, BiFunction<A, B, O> constructor) {
            return new Codec<>(value -> {
                JsonObject json = new JsonObject();
                first.write(json, value);
                second.write(json, value);
                return json;
            }, json -> constructor.apply(first.read(json), second.read(json)));
        }
    }
}
