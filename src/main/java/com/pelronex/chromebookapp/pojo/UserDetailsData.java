package com.pelronex.chromebookapp.pojo;

/**
 * The stored user; no field of it is read yet.
 */
public class UserDetailsData {
}
