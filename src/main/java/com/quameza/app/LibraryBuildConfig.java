/*
 * Singleton NameProvider that, when the class is initialized, forwards getName to the first
 * NameProvider implementation found through ServiceLoader, and returns an empty string when none
 * is registered.
 */
package com.quameza.app;

import app.core.NameProvider;

import java.util.Iterator;
import java.util.ServiceLoader;

public class LibraryBuildConfig implements NameProvider {

    public static final LibraryBuildConfig instance;

    static {
        instance = new LibraryBuildConfig();
    }

    /**
     * Stays null when ServiceLoader finds no provider, which is why getName checks it.
     */
    public NameProvider delegate;

    public LibraryBuildConfig() {
        Iterator<NameProvider> iterator = ServiceLoader.load(NameProvider.class).iterator();
        if (iterator.hasNext()) {
            this.delegate = iterator.next();
        }
    }

    public static LibraryBuildConfig getInstance() {
        return instance;
    }

    @Override
    public String getName() {
        return null != this.delegate ? this.delegate.getName() : "";
    }
}
