// Stand-in for Stetho (com.facebook.stetho), the debug bridge; not the real library. It does nothing.
package com.facebook.stetho;

import android.content.Context;

public class Stetho {

    public static InitializerBuilder newInitializerBuilder(Context context) {
        return new InitializerBuilder();
    }

    public static Context defaultDumperPluginsProvider(Context context) {
        return context;
    }

    public static Context defaultInspectorModulesProvider(Context context) {
        return context;
    }

    /**
     * Does nothing here; the real call starts the debug bridge.
     */
    public static void initialize(InitializerBuilder initializer) {
    }

    public static class InitializerBuilder {

        public InitializerBuilder enableDumpapp(Context provider) {
            return this;
        }

        public InitializerBuilder enableWebKitInspector(Context provider) {
            return this;
        }

        public InitializerBuilder build() {
            return this;
        }
    }
}
