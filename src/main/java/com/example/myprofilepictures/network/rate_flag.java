package com.example.myprofilepictures.network;

/**
 * A flag Flags can hold; the ads response parser does not fill it.
 */
public class rate_flag {
}
