package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.Initializer;
import androidx.startup.StartupException;

import chat.amor.R;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Initializes the components listed in a metadata bundle, running the
 * dependencies of each component first.
 */
public final class AppInitializer {
	/**
	 * Volatile so the double-checked locking in getInstance hands out a fully built instance.
	 */
	public static volatile AppInitializer instance;
	public static final Object instanceLock = new Object();
	public final Context appContext;
	public final HashSet discoveredClasses;
	public final HashMap initialized;

	public AppInitializer(Context context) {
		// Holds the application context, so the singleton keeps no Activity alive.
		appContext = context.getApplicationContext();
		discoveredClasses = new HashSet();
		initialized = new HashMap();
	}

	public static AppInitializer getInstance(Context context) {
		if (instance == null) {
			synchronized (instanceLock) {
				if (instance == null) instance = new AppInitializer(context);
			}
		}
		return instance;
	}

	public final void discoverAndInitialize(Bundle metadata) {
		// Only metadata entries whose value equals this string name components. Other keys are
		// ignored.
		String startupValue = appContext.getString(R.string.androidx_startup);
		if (metadata == null) return;

		try {
			HashSet initializing = new HashSet();
			for (String key : metadata.keySet()) {
				String value = metadata.getString(key, null);
				if (startupValue.equals(value)) {
					// A listed name that cannot be loaded throws ClassNotFoundException, which is
					// rethrown wrapped in StartupException.
					Class clazz = Class.forName(key);
					// Classes not assignable to Initializer are skipped without error.
					if (Initializer.class.isAssignableFrom(clazz)) discoveredClasses.add(clazz);
				}
			}
			Iterator it = discoveredClasses.iterator();
			while (it.hasNext()) {
				Class clazz = (Class) it.next();
				initializeComponent(clazz, initializing);
			}
		} catch (ClassNotFoundException e) {
			throw new StartupException(e);
		}
	}

	/**
	 * Returns the cached result if clazz is already initialized. state holds the classes being
	 * built right now, so meeting one again means a dependency cycle.
	 */
	public final Object initializeComponent(Class clazz, HashSet state) {
		boolean tracing = androidx.tracing.Trace.isEnabled();
		try {
			if (tracing) {
				Trace.beginSection(clazz.getSimpleName());
			}
			if (state.contains(clazz)) {
				throw new IllegalStateException(String.format("Cannot initialize %s. Cycle detected.", clazz.getName()));
			}
			Object result;
			if (!initialized.containsKey(clazz)) {
				state.add(clazz);
				try {
					Initializer component = (Initializer) clazz.getDeclaredConstructor().newInstance();
					List<Class> dependencies = component.dependencies();
					if (!dependencies.isEmpty()) {
						for (Class dependency : dependencies) {
							// Dependencies are built depth-first, before clazz's own create call.
							if (!initialized.containsKey(dependency)) initializeComponent(dependency, state);
						}
					}
					result = component.create(appContext);
					// Removed only on success. Any failure, including a cycle found in a
					// dependency, is wrapped in StartupException and rethrown.
					state.remove(clazz);
					initialized.put(clazz, result);
				} catch (Throwable th) {
					throw new StartupException(th);
				}
			} else {
				result = initialized.get(clazz);
			}
			return result;
		} finally {
			Trace.endSection();
		}
	}
}
