"com.example.paintbox"
