// Replacement of the maker's data library: the async executor that the databases run work on.
package io.calvanix.aquaticdata;

import java.util.function.Consumer;
import java.util.logging.Logger;

public class AquaticDatabase {

    private static AquaticDatabase instance;
    private final Consumer<Runnable> async;

    public AquaticDatabase(Consumer<Runnable> async, Consumer<Runnable> sync, boolean debug, Logger logger) {
        this.async = async;
        instance = this;
    }

    public static AquaticDatabase getInstance() {
        return instance;
    }

    public void runAsync(Runnable task) {
        async.accept(task);
    }
}
