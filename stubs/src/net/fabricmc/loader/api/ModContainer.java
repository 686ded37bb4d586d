// Stand-in for the Fabric loader API (host): only the members this project calls.
package net.fabricmc.loader.api;

import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Path;
import java.util.Optional;

public interface ModContainer {
    String getId();

    /** A file of the mod's resources, found through the class loader that loaded the mod. */
    default Optional<Path> findPath(String file) {
        URL url = Thread.currentThread().getContextClassLoader().getResource(file);
        try {
            return url == null ? Optional.empty() : Optional.of(Path.of(url.toURI()));
        } catch (URISyntaxException | RuntimeException e) {
            return Optional.empty();
        }
    }
}
