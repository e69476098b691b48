package io.wifimap.wifimap.server.wifimap.entities;

public class StatisticSession {
    public String ssidd;

    public boolean inBase;

    public String bssid;
    // Дата подключения
    public String dateConnect;
    // Дата отключения
    public String dateDisconnect;
    // Сколько данных получено
    public long dataRx;
    // Сколько передано данных
    public long dataTx;
    // ID сессии
    public Long id;

    /**
     * A Boolean, so null is possible alongside true and false.
     */
    public Boolean inServer;
}
