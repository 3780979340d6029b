/*
 * Typed accessors over a Parse "Issue" object, where each getter or setter reads or writes one
 * named field of the record, so changes stay local until saved through inherited ParseObject
 * calls. An issue points to its Comic and holds a list of Strip objects, while each Strip keeps
 * its own pointer back to its issue, and the two links are written independently. Missing numeric
 * fields read as zero, and missing strings, files and dates read as null.
 */
package com.callato.model;

import com.parse.ParseClassName;
import com.parse.ParseFile;
import com.parse.ParseObject;

import java.util.Date;
import java.util.List;

@ParseClassName("Issue")
public class Issue extends ParseObject {

    public void setTitle(String title) {
        put("title", title);
    }

    public String getTitle() {
        return getString("title");
    }

    public int getIssueNumber() {
        return getInt("issueNumber");
    }

    public void setIssueNumber(int number) {
        put("issueNumber", number);
    }

    public void setComic(Comic comic) {
        put("comic", comic);
    }

    public Comic getComic() {
        return (Comic) getParseObject("comic");
    }

    public void setWallpaper(ParseFile wallpaper) {
        put("wallpaper", wallpaper);
    }

    public ParseFile getWallpaper() {
        return getParseFile("wallpaper");
    }

    /**
     * Stored under the key "price", not "priceUSD", so queries have to use that key.
     */
    public void setPriceUSD(double price) {
        put("price", price);
    }

    public double getPriceUSD() {
        return getDouble("price");
    }

    /**
     * Unchecked list: elements come back as whatever the record holds, and the result is null when
     * the field is unset.
     */
    public List<Strip> getStrips() {
        return getList("strips");
    }

    public void setStrips(List<Strip> strips) {
        put("strips", strips);
    }

    public void setDescription(String description) {
        put("description", description);
    }

    public String getDescription() {
        return getString("description");
    }

    public void setCreatedBy(String createdBy) {
        put("createdBy", createdBy);
    }

    public String getCreatedBy() {
        return getString("createdBy");
    }

    public void setReleasedDate(Date date) {
        put("releasedDate", date);
    }

    public Date getReleasedDate() {
        return getDate("releasedDate");
    }

    /**
     * Page count is stored as a double, so a whole number comes back as, for example, 24.0.
     */
    public double getPages() {
        return getDouble("pages");
    }

    public void setPages(double pages) {
        put("pages", pages);
    }

    public void setPublisher(String publisher) {
        put("publisher", publisher);
    }

    public String getPublisher() {
        return getString("publisher");
    }

    public String getCredits() {
        return getString("credits");
    }

    public void setCredits(String credits) {
        put("credits", credits);
    }

    public double getRatingTotal() {
        return getDouble("ratingTotal");
    }

    public void setRatingTotal(double ratingTotal) {
        put("ratingTotal", ratingTotal);
    }

    public double getRatingAverage() {
        return getDouble("ratingAverage");
    }

    public void setRatingAverage(double ratingAverage) {
        put("ratingAverage", ratingAverage);
    }

    public double getRatingValue() {
        return getDouble("ratingValue");
    }

    public void setRatingValue(double ratingValue) {
        put("ratingValue", ratingValue);
    }

    /**
     * Read-only here, and its key is upper case, unlike every other field in this class.
     */
    public String getItemSKU() {
        return getString("ITEM_SKU");
    }

}
