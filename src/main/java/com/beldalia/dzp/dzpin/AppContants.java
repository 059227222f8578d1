package com.beldalia.dzp.dzpin;

public class AppContants {
    /**
     * The shared base URL of the app's backend (index.php of the main host).
     */
    public static String baseUrl = "https://app.backend.example/index.php";
}
