package network;

/**
 * Progress listener of a file download, carried by DownloadModel. No caller in the app reports
 * progress through it yet, so it declares no members.
 */
public interface FileProgressCallback {
}
