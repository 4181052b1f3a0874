// Stand-in for Minecraft's DimensionDataStorage.
package net.minecraft.world.level.storage;

import com.google.gson.*;
import java.io.*;
import java.nio.file.*;
import java.util.*;
import net.minecraft.world.level.saveddata.*;

public class DimensionDataStorage {
    private final Map<SavedDataType<?>, SavedData> loaded = new HashMap<>();
    private final Path folder;

    public DimensionDataStorage(Path folder) {
        this.folder = folder;
    }

    public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
        return (T) loaded.computeIfAbsent(type, key -> {
            try {
                // Reads JSON and ignores dataFixType, unlike Minecraft, which reads NBT .dat files
                // and applies data fixing.
                return type.codec().decoder().apply(JsonParser.parseString(Files.readString(file(type))));
            } catch (IOException e) {
                return type.constructor().get();
            }
        });
    }

    public void saveAndJoin() throws IOException {
        Files.createDirectories(folder);
        for (SavedDataType<?> type : loaded.keySet()) save(type);
    }

    private <T extends SavedData> void save(SavedDataType<T> type) throws IOException {
        T data = computeIfAbsent(type);
        if (data.isDirty()) Files.writeString(file(type), type.codec().encoder().apply(data).toString());
    }

    private Path file(SavedDataType<?> type) {
        return folder.resolve(type.id().path() + ".json");
    }
}
