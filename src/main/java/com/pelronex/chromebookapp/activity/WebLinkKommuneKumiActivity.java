package com.pelronex.chromebookapp.activity;

/**
 * Shows a page of the city's own web site (the "weburl" extra): a Smart Sandefjord category's
 * address or a link tapped in a trail description. It works as WeblinkActivity does.
 */
public class WebLinkKommuneKumiActivity extends WeblinkActivity {
}
