package com.pelronex.chromebookapp.pojo;

/**
 * Held by the ATM and toilet lists; no field of it is read.
 */
public class BankAtm {
}
