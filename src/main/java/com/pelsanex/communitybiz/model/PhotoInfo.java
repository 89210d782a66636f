/*
 * Photo row tied to a comment by comment_id, with all values as text; Comment.photo holds a list
 * of these.
 */
package com.pelsanex.communitybiz.model;

import java.io.Serializable;

public class PhotoInfo implements Serializable {

    /**
     * comment_id : 1
     * photo_id : 1
     * dateline : 1441274473
     * photo : 2014-12-22/906ad5466453f8b7.jpg
     */
    
    public String comment_id;
    public String photo_id;
    public String dateline;
    public String photo;
}
