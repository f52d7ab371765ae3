/*
 * Builds a one-line summary of a set of library versions once, in the constructor, and keeps it
 * together with the callback object passed in.
 */
package app.libs;

import java.util.Iterator;
import java.util.Set;

public final class LibraryVersions {

   public final String summary;
   public final ActionRunnerCallback listener;

    public LibraryVersions(Set<LibraryVersion> libs, ActionRunnerCallback androidLibraryVersions) {
        this.summary = formatLibraries(libs);
        this.listener = androidLibraryVersions;
    }

   // Joins the entries as "name/version" separated by spaces.
   public static String formatLibraries(Set<LibraryVersion> libraries) {
      StringBuilder stringBuilder = new StringBuilder();
      Iterator iterator = libraries.iterator();

      while(iterator.hasNext()) {
         LibraryVersion libraryVersion = (LibraryVersion) iterator.next();
         stringBuilder.append(libraryVersion.libraryName);
         stringBuilder.append('/');
         stringBuilder.append(libraryVersion.version);
         // The space is added only when another entry follows, so there is no trailing space; an
         // empty set gives an empty string, and entries appear in the set's iteration order.
         if (iterator.hasNext()) {
            stringBuilder.append(' ');
         }
      }

      return stringBuilder.toString();
   }
}
