package app.sk.directory.Entities;

/**
 * An advertiser on the home screen pager: the same user record that the user list carries.
 */
public class AdvInfo extends UserInfo {
}
