-- 本地服务的存储：H2 内嵌库，服务启动时执行
CREATE TABLE IF NOT EXISTS config (tenant_id INT NOT NULL, poi_id INT NOT NULL, module VARCHAR(32) NOT NULL, content CLOB, version BIGINT NOT NULL, PRIMARY KEY (tenant_id, poi_id, module));
CREATE TABLE IF NOT EXISTS account (id INT PRIMARY KEY, tenant_id INT, poi_id INT, login VARCHAR(64) NOT NULL, name VARCHAR(64), password VARCHAR(128), status INT DEFAULT 1, modify_time BIGINT);
CREATE TABLE IF NOT EXISTS orders (id BIGINT AUTO_INCREMENT PRIMARY KEY, order_id VARCHAR(64) NOT NULL UNIQUE, business_type INT, table_id VARCHAR(64), status INT NOT NULL, order_version INT NOT NULL, amount INT DEFAULT 0, received INT DEFAULT 0, customer_count INT DEFAULT 0, operator_id INT, rota_id BIGINT, invoice_title VARCHAR(128), invoice_tax_no VARCHAR(64), invoice_amount INT, print_count INT DEFAULT 0, created_time BIGINT, checkout_time BIGINT, modify_time BIGINT);
CREATE TABLE IF NOT EXISTS order_dish (id BIGINT AUTO_INCREMENT PRIMARY KEY, order_id VARCHAR(64) NOT NULL, dish_id BIGINT, name VARCHAR(128), price INT, count INT, total_price INT, created_time BIGINT);
CREATE TABLE IF NOT EXISTS order_pay (id BIGINT AUTO_INCREMENT PRIMARY KEY, order_id VARCHAR(64) NOT NULL, pay_type_id INT, pay_type_name VARCHAR(64), payed INT, status INT, online BOOLEAN, trade_no VARCHAR(64), created_time BIGINT, modify_time BIGINT);
CREATE TABLE IF NOT EXISTS rota (id BIGINT AUTO_INCREMENT PRIMARY KEY, operate_id VARCHAR(64), operator_id INT, operator_name VARCHAR(64), start_time BIGINT, freeze_time BIGINT, end_time BIGINT, status INT, order_count INT, amount INT, received INT, created_time BIGINT);
CREATE TABLE IF NOT EXISTS operation_log (id BIGINT AUTO_INCREMENT PRIMARY KEY, type INT, order_id VARCHAR(64), content CLOB, operator_id INT, operator_name VARCHAR(64), created_time BIGINT);
CREATE TABLE IF NOT EXISTS selling_off (dish_id BIGINT PRIMARY KEY, name VARCHAR(128), remain INT, modify_time BIGINT);
CREATE TABLE IF NOT EXISTS push_message (id BIGINT AUTO_INCREMENT PRIMARY KEY, type INT, content CLOB, created_time BIGINT);
CREATE TABLE IF NOT EXISTS linked_version (source VARCHAR(32) NOT NULL, master_version INT NOT NULL, client_version INT NOT NULL, PRIMARY KEY (source, master_version));
CREATE TABLE IF NOT EXISTS print_job (id BIGINT AUTO_INCREMENT PRIMARY KEY, type VARCHAR(32), content CLOB, status INT, created_time BIGINT);
CREATE TABLE IF NOT EXISTS device (device_id INT PRIMARY KEY, role VARCHAR(16), version_code INT, version_name VARCHAR(32), source VARCHAR(32), last_active_time BIGINT);
CREATE TABLE IF NOT EXISTS order_vip (order_id VARCHAR(64) PRIMARY KEY, vip_id BIGINT, vip_no VARCHAR(64), name VARCHAR(64), mobile VARCHAR(32), trade_no VARCHAR(64), type INT, modify_time BIGINT);
CREATE TABLE IF NOT EXISTS order_vip_pay (pay_id BIGINT PRIMARY KEY, order_id VARCHAR(64) NOT NULL, trade_no BIGINT);
ALTER TABLE orders ADD COLUMN IF NOT EXISTS invoice_type INT;
ALTER TABLE orders ADD COLUMN IF NOT EXISTS invoice_email VARCHAR(128);
ALTER TABLE orders ADD COLUMN IF NOT EXISTS pickup_time BIGINT;
