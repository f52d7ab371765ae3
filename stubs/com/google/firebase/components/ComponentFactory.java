// Stand-in for Firebase's ComponentFactory.
package com.google.firebase.components;

public interface ComponentFactory {
    Object create(ComponentContainer container);
}
