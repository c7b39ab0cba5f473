package com.pelronex.chromebookapp.pojo;

/**
 * One entry of the tenant's info_images; no field of it is read yet.
 */
public class InfoImage {
}
