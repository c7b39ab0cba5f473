/*
 * Holds one bank entry as a serializable bean: an address, a bank name, three opening-time
 * strings, a comment, an image reference, coordinates and one string for each of six currency
 * codes. Every getter returns its field directly and every setter overwrites it, so the calls can
 * come in any order. Every value except _id is a String, so whoever reads coordinates or currency
 * values must parse them and handle null.
 */
package com.pelronex.chromebookapp.pojo;

import java.io.Serializable;

/**
 * Java serialization derives a stream version from the class shape when none is declared, so
 * adding, removing or renaming a field makes copies written earlier unreadable.
 */
public class BankRecord implements Serializable {

  private String Adresse;

  private String aapningstid_sondag;

  private String Bank;

  private String EUR;

  private String DKK;

  private String USD;

  /**
   * Latitude and longitude are kept as text. A caller needing numbers must parse them and handle
   * null, which is what they hold until a setter runs.
   */
  private String latitude;

  private String aapningstider_hverdag;

  private String NOK;

  private String aapningstid_lordag;

  private String GBP;

  private String SEK;

  /**
   * _id is the only primitive field, so an unset record reports 0 rather than null.
   */
  private int _id;

  private String longitude;

  private String kommentar;

  private String Image;

  public String getImage() {
    return Image;
  }

  /**
   * Assigns without this. because the parameter differs from the field only in case. Renaming the
   * parameter to Image would make the line assign the parameter to itself.
   */
  public void setImage(String image) {
    Image = image;
  }

  public String getAdresse() {
    return Adresse;
  }

  public void setAdresse(String Adresse) {
    this.Adresse = Adresse;
  }

  public String getAapningstid_sondag() {
    return aapningstid_sondag;
  }

  public void setAapningstid_sondag(String aapningstid_sondag) {
    this.aapningstid_sondag = aapningstid_sondag;
  }

  public String getBank() {
    return Bank;
  }

  public void setBank(String Bank) {
    this.Bank = Bank;
  }

  public String getEUR() {
    return EUR;
  }

  public void setEUR(String EUR) {
    this.EUR = EUR;
  }

  public String getDKK() {
    return DKK;
  }

  public void setDKK(String DKK) {
    this.DKK = DKK;
  }

  public String getUSD() {
    return USD;
  }

  public void setUSD(String USD) {
    this.USD = USD;
  }

  public String getLatitude() {
    return latitude;
  }

  public void setLatitude(String latitude) {
    this.latitude = latitude;
  }

  public String getAapningstider_hverdag() {
    return aapningstider_hverdag;
  }

  public void setAapningstider_hverdag(String aapningstider_hverdag) {
    this.aapningstider_hverdag = aapningstider_hverdag;
  }

  public String getNOK() {
    return NOK;
  }

  public void setNOK(String NOK) {
    this.NOK = NOK;
  }

  public String getAapningstid_lordag() {
    return aapningstid_lordag;
  }

  public void setAapningstid_lordag(String aapningstid_lordag) {
    this.aapningstid_lordag = aapningstid_lordag;
  }

  public String getGBP() {
    return GBP;
  }

  public void setGBP(String GBP) {
    this.GBP = GBP;
  }

  public String getSEK() {
    return SEK;
  }

  public void setSEK(String SEK) {
    this.SEK = SEK;
  }

  public int get_id() {
    return _id;
  }

  public void set_id(int _id) {
    this._id = _id;
  }

  public String getLongitude() {
    return longitude;
  }

  public void setLongitude(String longitude) {
    this.longitude = longitude;
  }

  public String getKommentar() {
    return kommentar;
  }

  public void setKommentar(String kommentar) {
    this.kommentar = kommentar;
  }
}
