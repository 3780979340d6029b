package com.callato.model;

import com.parse.ParseClassName;
import com.parse.ParseObject;

/**
 * Maps to the server class Creator.
 */
@ParseClassName("Creator")
public class Creator extends ParseObject {
}
