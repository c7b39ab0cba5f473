package com.pelronex.chromebookapp.util;

/**
 * The loading indicator the screens hold; they only create it.
 */
public class AnimatedLoader {
}
