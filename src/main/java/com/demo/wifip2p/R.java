package com.demo.wifip2p;

public final class R {
    private R() {
    }

    public static final class color {
        public static final int black = 0x7f050021;
        public static final int chip_green_color = 0x7f05002f;
        public static final int eclipse_color = 0x7f05005a;
        public static final int purple_200 = 0x7f050244;
        public static final int purple_500 = 0x7f050245;
        public static final int purple_700 = 0x7f050246;
        public static final int reject_color = 0x7f050248;
        public static final int teal_200 = 0x7f050255;
        public static final int teal_700 = 0x7f050256;
        public static final int white = 0x7f05025c;

        private color() {
        }
    }

    public static final class drawable {
        public static final int ic_launcher = 0x7f070068;
        public static final int ic_launcher_background = 0x7f070069;
        public static final int ic_launcher_foreground = 0x7f07006a;
        public static final int printer_tiffinotom_logo_small = 0x7f07009b;

        private drawable() {
        }
    }

    public static final class id {
        public static final int btnCheckPermission = 0x7f080058;
        public static final int btnChooseFile = 0x7f080059;
        public static final int btnCreateGroup = 0x7f08005a;
        public static final int btnDirectDiscover = 0x7f08005b;
        public static final int btnDisconnect = 0x7f08005c;
        public static final int btnReceiver = 0x7f08005d;
        public static final int btnRemoveGroup = 0x7f08005e;
        public static final int btnSend = 0x7f08005f;
        public static final int btnSender = 0x7f080060;
        public static final int btnStartReceive = 0x7f080061;
        public static final int btnStartReceivetext = 0x7f080062;
        public static final int edtText = 0x7f0800a8;
        public static final int ivImage = 0x7f0800d9;
        public static final int linearSend = 0x7f0800e3;
        public static final int rvDeviceList = 0x7f080149;
        public static final int tvConnectionStatus = 0x7f0801b3;
        public static final int tvDeviceAddress = 0x7f0801b4;
        public static final int tvDeviceDetails = 0x7f0801b5;
        public static final int tvDeviceName = 0x7f0801b6;
        public static final int tvDeviceState = 0x7f0801b7;
        public static final int tvLog = 0x7f0801b8;
        public static final int tvReivedText = 0x7f0801b9;
        public static final int txtTips = 0x7f0801ba;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_file_receiver = 0x7f0b001c;
        public static final int activity_file_sender = 0x7f0b001d;
        public static final int activity_main = 0x7f0b001e;
        public static final int item_device = 0x7f0b002f;

        private layout() {
        }
    }

    public static final class string {
        public static final int app_name = 0x7f0e001c;
        public static final int launch_activity = 0x7f0e002d;
        public static final int stop_location_updates_button_text = 0x7f0e007c;
        public static final int tips = 0x7f0e007d;

        private string() {
        }
    }

    public static final class style {
        public static final int Theme_WifiP2P = 0x7f0f025d;

        private style() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 0x7f110000;
        public static final int data_extraction_rules = 0x7f110001;

        private xml() {
        }
    }
}
