/*
 * Holds a library name and version string as an immutable value; both must be non-null, and
 * equality, hashing and the text form all use exactly these two fields.
 */
package app.libs;

import text.StringUtils;

public final class LibraryVersion {

   public final String libraryName;
   public final String version;

   public LibraryVersion(String libraryName, String version) {
      // The name is checked first, so when both are null the error names libraryName.
      if (libraryName == null) {
         throw new NullPointerException("Null libraryName");
      } else {
         this.libraryName = libraryName;
         if (version == null) {
            throw new NullPointerException("Null version");
         } else {
            this.version = version;
         }
      }
   }

   @Override
   public final boolean equals(Object other) {
      boolean result = true;
      if (other == this) {
         return true;
      } else if (other instanceof LibraryVersion) {
         LibraryVersion that = (LibraryVersion)other;
         String otherName = that.libraryName;
         boolean matches;
         if (this.libraryName.equals(otherName)) {
            matches = result;
         } else {
            matches = false;
         }

         if (this.version.equals(that.version)) {
            return matches;
         }

         matches = false;
         return matches;
      } else {
         return false;
      }
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LibraryVersion{libraryName=");
      builder.append(this.libraryName);
      builder.append(", version=");
      return StringUtils.appendTail(builder, this.version, "}");
   }

   @Override
   public final int hashCode() {
      // Mixes the two hashes with the multiplier 1000003, so two objects that equals treats as
      // equal, with the same name and version, also hash alike.
      return (this.libraryName.hashCode() ^ 1000003) * 1000003 ^ this.version.hashCode();
   }
}
