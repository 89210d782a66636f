/*
 * Serializable type with no fields; Data.photo_list holds its instances.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class Photo implements Serializable {
}
